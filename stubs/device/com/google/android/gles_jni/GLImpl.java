// Stand-in for Android's native GL binding: EGL10's constants create one, and the real one cannot load
// its native library under Robolectric. The GL the game uses comes from EGLImpl's context.
package com.google.android.gles_jni;

/**
 * Empty, unlike Android's GLImpl, which implements the GL calls.
 */
public class GLImpl {
}
