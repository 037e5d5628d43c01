/*
 * Declares the single injection hook that SingletonC implements for the application.
 */
package com.renvonix.guaitime.app;

public interface QRAlarmApplication_GeneratedInjector {
  void injectQRAlarmApplication(QRAlarmApplication qrAlarmApplication);
}
