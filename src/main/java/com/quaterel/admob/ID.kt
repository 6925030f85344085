/*
 * Wraps one id string; because it is a var, the id can be reassigned in place.
 */
package com.quaterel.admob

data class ID(
    var id: String
)
