package com.belderix.iydreader.reader;

/**
 * Reader settings as string properties; colours are kept as "#RRGGBB", or "#AARRGGBB" when the
 * colour has an alpha.
 */
public class Properties extends java.util.Properties {

    public void setColor(String key, int color) {
        if ((color & 0xFF000000) == 0) {
            setProperty(key, String.format("#%06X", color));
        } else {
            setProperty(key, String.format("#%08X", color));
        }
    }

    /**
     * "#RRGGBB" gives an opaque colour; a missing or unreadable value gives defColor.
     */
    public int getColor(String key, int defColor) {
        String value = getProperty(key);
        if (value == null) {
            return defColor;
        }
        value = value.trim();
        if (value.startsWith("#")) {
            value = value.substring(1);
        } else if (value.startsWith("0x")) {
            value = value.substring(2);
        }
        try {
            long color = Long.parseLong(value, 16);
            if (value.length() <= 6) {
                color |= 0xFF000000L;
            }
            return (int) color;
        } catch (NumberFormatException e) {
            return defColor;
        }
    }

    public void setInt(String key, int value) {
        setProperty(key, String.valueOf(value));
    }

    /**
     * Sets the value only when the key has none.
     */
    public void applyDefault(String key, String value) {
        if (getProperty(key) == null) {
            setProperty(key, value);
        }
    }

    public void applyDefault(String key, int value) {
        applyDefault(key, String.valueOf(value));
    }
}
