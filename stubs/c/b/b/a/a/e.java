package c.b.b.a.a;

/** Stand-in for the ads SDK's ad request; the ads service is not rebuilt. */
public class e {

    /** Stand-in for the ad request's builder. */
    public static class a_2 {
        public e a() {
            return new e();
        }
    }
}
