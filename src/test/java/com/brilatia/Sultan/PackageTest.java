/*
 * Checks a built resource package against the compiled R and BuildConfig classes. The first test
 * compares every resource id with the text of the generated R.java, and the second compares the
 * identity reported by aapt with the BuildConfig constants.
 */
package com.brilatia.Sultan;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

public class PackageTest {
  @Test
  public void builtPackageGivesEachResourceTheIdInR() throws Exception {
    String gen = new String(Files.readAllBytes(Paths.get("target/gen/R.java")));
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // getInt(null) reads static fields, and %08x zero-pads the id, so 2130771968 becomes
        // 0x7f010000.
        String line = String.format("int %s=0x%08x;", field.getName(), field.getInt(null));
        assertTrue(line, gen.contains(line));
      }
    }
  }

  @Test
  public void builtPackageHasBuildConfigIdentity() throws Exception {
    // aapt must be on the PATH, and only its standard output is read.
    Process aapt = new ProcessBuilder("aapt", "dump", "badging", "target/resources.ap_").start();
    String badging = new String(aapt.getInputStream().readAllBytes());
    String identity = String.format("package: name='%s' versionCode='%d' versionName='%s'",
        BuildConfig.APPLICATION_ID, BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME);
    assertTrue(badging, badging.startsWith(identity));
  }
}
