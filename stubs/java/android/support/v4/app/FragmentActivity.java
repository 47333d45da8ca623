// Stand-in for the support library's FragmentActivity: Glide 3 (the API the app is written against) names it in
// Glide.with overloads and instanceof checks; the app's activities are AndroidX, so no instance of it ever exists.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
