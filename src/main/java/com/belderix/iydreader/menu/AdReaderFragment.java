package com.belderix.iydreader.menu;

import com.belderix.iydtools.app.IydBaseFragment;

/**
 * The chapter-end advertisement page. Its panel comes with the reader's ads; the reader adds it
 * by class with the ad's titles.
 */
public class AdReaderFragment extends IydBaseFragment {
}
