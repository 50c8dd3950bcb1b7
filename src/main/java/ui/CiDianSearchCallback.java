/*
 * Callback for dictionary lookups that moves each non-null result onto the host activity's main
 * handler as a CiDianSearchTask.
 */
package ui;

class CiDianSearchCallback implements com.kingsoft.iciba.sdk2.b.a_2 {

    final CiDianFragment fragment;

    CiDianSearchCallback(CiDianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bd(final String word) {
        // A null word is dropped and nothing is shown.
        if (null != word)
            fragment.hostActivity.getMainHandler().post(new CiDianSearchTask(this, word));
    }

}
