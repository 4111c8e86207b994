package com.ax.mylibrary;

/**
 * The ad providers and the share of ads each one is asked for first.
 */
public enum AdProviderType {
    /**
     * A rate is a share of the sum of all rates: 1, 8 and 1 give AX 8 of 10.
     */
    GDT("gdt", 1),
    AX("ax", 8),
    CSJ("csj", 1);

    private final String type;
    private final int rate;

    AdProviderType(String type, int rate) {
        this.type = type;
        this.rate = rate;
    }

    public String getType() {
        return type;
    }

    public int getRate() {
        return rate;
    }

    /**
     * Case is ignored; an unknown or null type gives null.
     */
    public static AdProviderType fromValue(String type) {
        for (AdProviderType value : values()) {
            if (value.type.equalsIgnoreCase(type)) return value;
        }
        return null;
    }
}
