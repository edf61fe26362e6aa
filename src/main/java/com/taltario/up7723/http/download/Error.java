/*
 * Reasons a download can fail, stored in DownloadModel's error column.
 */
package com.taltario.up7723.http.download;

public enum Error {
    NetWorkError, LoadError, MD5Error, Other, OutOfDiskSpace, PPKOutDisk, UNZIP_FAIL
}
