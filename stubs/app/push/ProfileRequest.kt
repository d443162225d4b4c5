// Stand-in for the push backend's SDK.
package app.push

import app.profile.Profile

/** Profile fields as the push backend names them. */
object ProfileRequest {

    /** The profile's identifiers; missing ones are left out. */
    fun profilePairs(profile: Profile): Array<out Pair<String, Any?>> =
        listOfNotNull(
            profile.externalId?.let { "external_id" to it },
            profile.email?.let { "email" to it },
            profile.phoneNumber?.let { "phone_number" to it }
        ).toTypedArray()
}
