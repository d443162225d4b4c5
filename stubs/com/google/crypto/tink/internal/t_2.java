// Stand-in for Tink (internal ProtoParametersSerialization): only named as a type argument.
package com.google.crypto.tink.internal;

public final class t_2 implements u_2 {

}
