/*
 * Holds a nullable app identifier as a request payload.
 */
package com.garreza.quan.induce

class VersionReq(
    val appId: String?
)
