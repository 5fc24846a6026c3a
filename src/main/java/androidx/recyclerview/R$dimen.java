package androidx.recyclerview;

/**
 * Dimension resource identifiers that size the fast-scroll thumb, its margin and its minimum
 * range.
 */
public final class R$dimen {
    public static final int fastscroll_default_thickness = 2131166136;
    public static final int fastscroll_margin = 2131166137;
    public static final int fastscroll_minimum_range = 2131166138;
}
