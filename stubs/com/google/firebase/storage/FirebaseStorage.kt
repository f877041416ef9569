// Stand-in for firebase-storage's FirebaseStorage, not the real library: its bucket is the local
// server folder (see com.google.firebase.ktx.Firebase).
package com.google.firebase.storage

class FirebaseStorage internal constructor() {
    val reference: StorageReference
        get() = StorageReference("")
}
