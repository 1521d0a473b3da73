/*
 * Stand-in for the support library's Fragment (android.support.v4.app), on the platform's
 * android.app.Fragment: the platform class does the lifecycle.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
