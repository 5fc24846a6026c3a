package androidx.recyclerview;

/**
 * Outer class beside R$attr, R$dimen and R$styleable, the R classes that RecyclerView reads;
 * javac takes them only with it.
 */
public final class R {
}
