package c.b.b.a.a.w;

/** Stand-in for the ads SDK's initialization listener; the ads service is not rebuilt. */
public interface c_2 {
    void a(b_2 initializationStatus);
}
