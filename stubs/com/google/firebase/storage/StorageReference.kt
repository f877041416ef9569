// Stand-in for firebase-storage's StorageReference, not the real library: a path in the local
// server folder (see com.google.firebase.ktx.Firebase). getFile copies the folder's file at that
// path to the destination, or fails when there is none.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ktx.Firebase
import java.io.File
import java.io.FileNotFoundException

class StorageReference internal constructor(val path: String) {

    fun child(pathString: String) =
        StorageReference(listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** The object's file in the local server folder. */
    internal val localFile: File
        get() = File(Firebase.serverDir, path)

    /**
     * Succeeds with the number of bytes written. Listeners added without an executor run on the
     * main thread, as with any Task. The destination's folder must exist.
     */
    fun getFile(destinationFile: File): Task<Long> = try {
        if (!localFile.isFile) throw FileNotFoundException("Object does not exist at location: $path")
        localFile.inputStream().use { input -> destinationFile.outputStream().use { input.copyTo(it) } }
            .let { Tasks.forResult(it) }
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    override fun equals(other: Any?) = other is StorageReference && other.path == path
    override fun hashCode() = path.hashCode()
    override fun toString() = "gs://local/$path"
}
