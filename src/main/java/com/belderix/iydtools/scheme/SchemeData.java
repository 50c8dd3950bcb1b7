package com.belderix.iydtools.scheme;

import android.os.Bundle;

/**
 * An app link taken apart: its parameters and the prefix of the action it names.
 */
public class SchemeData {

    /**
     * Every query parameter but "action", as strings.
     */
    public final Bundle bundle;

    /**
     * The link's host followed by ".", e.g. "reader." for iyd://reader?action=open; null when
     * the link has no host.
     */
    public final String actionPrefix;

    public SchemeData(Bundle bundle, String actionPrefix) {
        this.bundle = bundle;
        this.actionPrefix = actionPrefix;
    }
}
