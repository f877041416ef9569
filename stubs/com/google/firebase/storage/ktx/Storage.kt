// Stand-in for firebase-storage-ktx, not the real library: the Kotlin entry point to the
// FirebaseStorage stand-in, which reads the local server folder.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage()
