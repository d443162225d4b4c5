// Stand-in for Firebase Messaging (token Store): only its type is read here.
package com.google.firebase.messaging;

public final class a_2 {
}
