package com.solraren.android.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.solraren.android.common.utils.FileStorageUtil;

import java.io.File;

/**
 * Holds the file storage helper and the path of the SDK's data directory.
 */
public final class SdkStorage {

  /**
   * Our internal storage file ops
   */
  @NonNull public final FileStorageUtil storage;

  /**
   * The path to our internal CS data directory
   */
  public final String csDirectory;

  public SdkStorage(@NonNull Context context) {
    this(new FileStorageUtil(), context.getFilesDir().getAbsolutePath());
  }

  public SdkStorage(@NonNull FileStorageUtil storage, @NonNull String dataDir) {
    this.storage = storage;
    // The data directory is a "cs" subfolder of dataDir. For example, "/data/files" becomes
    // "/data/files/cs", with no trailing separator.
    this.csDirectory = dataDir + File.separator + "cs";
  }
}
