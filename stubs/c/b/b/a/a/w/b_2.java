package c.b.b.a.a.w;

/** Stand-in for the ads SDK's initialization status; the ads service is not rebuilt. */
public class b_2 {
}
