// Stand-in for the support library's Fragment: Glide 3 names it in a Glide.with overload; the app's fragments are AndroidX.
package android.support.v4.app;

public class Fragment {
}
