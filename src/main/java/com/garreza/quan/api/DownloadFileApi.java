/*
 * Adds no members of its own; it only extends BaseApi, inheriting whatever that defines.
 */
package com.garreza.quan.api;

public class DownloadFileApi extends BaseApi {
}
