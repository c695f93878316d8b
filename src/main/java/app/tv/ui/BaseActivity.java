package app.tv.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.prinorix.entity.UserInfo;

import java.util.function.Consumer;

import app.core.account.AuthServiceImpl;
import app.core.config.BuildSettings;
import app.core.data.SettingsStore;
import app.core.event.ui.UpdateToolbarEvent;
import app.core.data.model.AppConfig;
import app.style.StyleConfig;
import l.a.s_2;
import org.greenrobot.eventbus.EventBus;

/** Base of the app's activities: the loaded style and config as the screens read them. */
public abstract class BaseActivity extends AppCompatActivity {
    public s_2<StyleConfig> style = SettingsStore.getStyleConfig();
    public s_2<AppConfig> config = SettingsStore.getConfig();
    /** Whether the user is asked for consent before the app authorizes at its start. */
    public boolean requiresConsent = BuildSettings.isConsentEnabled();
    public AuthServiceImpl authService = new AuthServiceImpl();
    /** Once authorized, the tool bars show the user signed in (or not). */
    public Consumer<UserInfo> authCallback = user -> EventBus.getDefault().post(new UpdateToolbarEvent());
}
