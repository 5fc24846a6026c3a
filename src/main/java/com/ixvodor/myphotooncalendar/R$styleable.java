package com.ixvodor.myphotooncalendar;

public final class R$styleable {
    /**
     * Attribute identifiers for CircleImageView; styleable indexes depend on this order.
     */
    public static final int[] CircleImageView = {2130968819, 2130968820, 2130968821, 2130968822};
}
