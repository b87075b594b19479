// Stand-in for Firebase's Kotlin entry object (Firebase is not served): the receiver of the
// service extensions such as Firebase.auth.
package com.google.firebase.ktx

object Firebase
