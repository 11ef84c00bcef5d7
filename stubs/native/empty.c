/* Stand-in for the AutoNavi navigation (libtbt.so) and Baidu location (liblocSDK4d.so) native
 * libraries: the app loads them with System.loadLibrary, and this empty file is built into both. */
