package com.belderix.iydtools.net;

/**
 * URLs the order flow reads under their own names (they are ApiUrls addresses), and the
 * pre-release switch of the debug codes.
 */
public class UrlConfig {

    // The multiplexed server API; the "tag" parameter selects the call.
    public static final String URL = ApiUrls.URL;

    // The member-book check is tag 205 of the multiplexed API.
    public static final String MEMBER_BOOK_INFO = ApiUrls.URL;

    public static final String USER_REGISTER = ApiUrls.REGISTER_URL;

    // Page shown when a book has no chapter left to order: its tail page of recommendations.
    public static final String NO_CHAPTER_RECOMMEND = ApiUrls.BOOK_TAIL_URL;

    private boolean preRelease;

    /**
     * Records the choice of the pre-release server; ApiUrls picks its host when it is loaded.
     */
    public void setPreRelease(boolean preRelease) {
        this.preRelease = preRelease;
    }
}
