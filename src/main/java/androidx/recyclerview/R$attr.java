package androidx.recyclerview;

/**
 * Resource identifier of the attribute that supplies the default RecyclerView style.
 */
public final class R$attr {
    public static final int recyclerViewStyle = 2130969589;
}
