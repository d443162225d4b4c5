// Stand-in for Firebase Messaging (token Store): only its type is read here.
package com.google.firebase.messaging;

/**
 * Where push tokens are kept.
 */
public final class a_2 {
}
