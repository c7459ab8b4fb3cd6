/*
 * Checks under Robolectric that the app's packaged resources match what the manifest and themes
 * expect: label, icon and theme, colors and drawables resolved through the main and splash themes,
 * dev server settings, and that every generated drawable, mipmap and raw entry loads. The styled
 * helper builds a fresh theme for each lookup.
 */
package com.alladex.remusacomobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void startsWithItsIdentity() {
    ApplicationInfo info = app.getApplicationInfo();
    // loadLabel resolves the manifest label through the package manager, so this ties the manifest
    // to the app_name string.
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void themesResolve() {
    TypedArray appTheme = styled(R.style.AppTheme, android.R.attr.colorPrimary,
        android.R.attr.colorPrimaryDark, android.R.attr.editTextBackground);
    // TypedArray indexes follow the attrs order given to styled, so 0 is colorPrimary and 2 is
    // editTextBackground; the 0 default appears only if the theme leaves an attribute unset.
    assertEquals(res.getColor(R.color.colorPrimary, null), appTheme.getColor(0, 0));
    assertEquals(res.getColor(R.color.colorPrimaryDark, null), appTheme.getColor(1, 0));
    assertEquals(R.drawable.rn_edit_text_material, appTheme.getResourceId(2, 0));
    TypedArray splash = styled(R.style.Theme_App_SplashScreen,
        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon);
    assertEquals(res.getColor(R.color.splashscreen_background, null), splash.getColor(0, 0));
    assertEquals(R.drawable.splashscreen_logo, splash.getResourceId(1, 0));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
  }

  @Test
  public void devServerIsThisMachine() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void bundledAssetsLoad() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      // getFields yields each generated R class's public static ids; getInt(null) reads them
      // without an instance, and the field name labels a failure.
      for (Field field : type.getFields()) {
        assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
      }
    }
    for (Field field : R.raw.class.getFields()) {
      // Opening and closing each raw resource proves it is packaged; contents are not read.
      res.openRawResource(field.getInt(null)).close();
    }
  }

  @Test
  public void idOutsideRIsNotFound() {
    assertThrows(Resources.NotFoundException.class, () -> res.getDrawable(0x7f080096, null));
  }

  private TypedArray styled(int style, int... attrs) {
    // A new Theme per call keeps one lookup's applied style out of the next.
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    return theme.obtainStyledAttributes(attrs);
  }
}
