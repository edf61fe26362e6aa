package com.taltario.up7723.bean;

/**
 * 可上传的存档
 */
public class ArchiveUploadBean {
}
