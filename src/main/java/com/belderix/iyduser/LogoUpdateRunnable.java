/*
 * Loads the given logo URL into the activity's logo image view through the app's image loader.
 * UploadLogoCallback posts it to the UI thread after a successful upload.
 */
package com.belderix.iyduser;

class LogoUpdateRunnable implements Runnable {

    final UploadLogoCallback owner;
    final String logoUrl;

    LogoUpdateRunnable(UploadLogoCallback owner, String logoUrl) {
        this.owner = owner;
        this.logoUrl = logoUrl;
    }

    @Override
    public void run() {
        owner.activity.mApp.imageLoader.displayImage(logoUrl, owner.activity.logoImage);
    }
}
