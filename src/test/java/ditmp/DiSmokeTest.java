package ditmp;

import static org.junit.Assert.*;

import android.app.Application;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DiSmokeTest {
  @Test
  public void graph() throws Throwable {
    try {
      Application app = ApplicationProvider.getApplicationContext();
      System.out.println("APP " + app.getClass());
      media.tun.recoderprivate.RecorderApplication ra = (media.tun.recoderprivate.RecorderApplication) app;
      System.out.println("lang='" + ra.getAppLanguage() + "' wf=" + ((Configuration.Provider) app).getWorkManagerConfiguration().getWorkerFactory());
      media.tun.recoderprivate.ui.splash.SplashActivity s = Robolectric.buildActivity(media.tun.recoderprivate.ui.splash.SplashActivity.class).setup().get();
      System.out.println("splash ads=" + s.adsViewModel + " prefs=" + s.appPreferenceManager);
      media.tun.recoderprivate.ui.main.MainActivity m = Robolectric.buildActivity(media.tun.recoderprivate.ui.main.MainActivity.class).setup().get();
      org.robolectric.shadows.ShadowLooper.idleMainLooper();
      System.out.println("main ads=" + m.adsViewModel + " upd=" + m.myAppUpdateManager + " prefs=" + m.adsManager);
      for (Fragment f : m.getSupportFragmentManager().getFragments()) System.out.println("frag " + f + " ads=" + (f instanceof app.ads.AdsFragment ? ((app.ads.AdsFragment<?>) f).adsViewModel : null));
      Object vm = new ViewModelProvider(m).get(media.tun.recoderprivate.ui.main.MainViewModel.class);
      System.out.println("vm " + vm);
      for (Class<?> c : new Class<?>[]{media.tun.recoderprivate.ui.settings.SettingActivity.class, media.tun.recoderprivate.ui.about.AboutAppActivity.class, media.tun.recoderprivate.ui.delete.DeleteRecordActivity.class, media.tun.recoderprivate.ui.sync.SyncActivity.class, media.tun.recoderprivate.ui.lock.PinLockActivity.class, media.tun.recoderprivate.ui.play.PlayAudioActivity.class}) {
        try {
          Object a = Robolectric.buildActivity((Class) c).setup().get();
          System.out.println("OK " + c.getSimpleName() + " ads=" + ((app.ads.AdsActivity) a).adsViewModel);
        } catch (Throwable t) { System.out.println("FAIL " + c.getSimpleName() + " " + t); t.printStackTrace(System.out); }
      }
      try {
        Object svc = Robolectric.buildService(media.tun.recoderprivate.services.RecordAudioService.class).create().get();
        System.out.println("svc prefs=" + ((media.tun.recoderprivate.services.RecordAudioService) svc).appPreferenceManager);
      } catch (Throwable t) { System.out.println("FAIL svc " + t); t.printStackTrace(System.out); }
    } catch (Throwable t) { t.printStackTrace(System.out); throw t; }
  }
}
