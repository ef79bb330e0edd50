/*
 * Stand-in for the engine's native library yeqerjofg, which VnApplication loads with
 * System.loadLibrary. The engine itself is not rebuilt here: this empty shared library only lets
 * the app start on this machine.
 */
