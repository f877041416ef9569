// Stand-in for firebase-common-ktx's Firebase entry point, not the real library: the ktx
// extensions (remoteConfig, storage, messaging) hang off it. It also names the local folder that
// plays the Firebase "server" for all the stand-ins: the JVM system property firebase.stub.dir,
// default stubs/firebase-server (relative to the working directory).
package com.google.firebase.ktx

import java.io.File

object Firebase {
    // Read on every use, so a test can point the stand-ins at another folder at any time.
    internal val serverDir: File
        get() = File(System.getProperty("firebase.stub.dir", "stubs/firebase-server"))
}
