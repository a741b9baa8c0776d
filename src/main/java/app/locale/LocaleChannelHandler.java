/*
 * Bridges device locale settings and a Flutter method channel. The constructor stores a Wrapper
 * holding this object in the channel; parseLocale turns a tag string into a Locale;
 * findSupportedLocale picks the entry of a given list that best fits the device's locale
 * preferences, falling back to the first entry; pushLocale sends every locale of a configuration
 * across the channel as "setLocale".
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import androidx.work.impl.model.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.flutter.plugin.common.MethodChannel;
import app.wrapper.Wrapper;

public final class LocaleChannelHandler {
    public final l_2 channel;
    public final Context context;

    public LocaleChannelHandler(Context context, l_2 channel) {
        Wrapper callback = new Wrapper(this, 1);
        this.context = context;
        this.channel = channel;
        channel.c = callback;
    }

    public static Locale parseLocale(String languageTag) {
        // Underscores are treated like hyphens; e.g. "zh_Hant_TW" splits into zh, Hant and TW, a
        // four-character second part becomes the variant and the following two- or three-character
        // part the region, giving Locale("zh", "TW", "Hant").
        String[] parts = languageTag.replace('_', '-').split("-", -1);
        String language = parts[0];
        String variant = parts.length > 1 && parts[1].length() == 4 ? parts[1] : "";
        // The region is read from index 1 when no four-character part was found and from index 2
        // otherwise; e.g. "en-US" gives region US, while "en" or "en-" gives an empty region.
        String region = parts.length > (variant.isEmpty() ? 1 : 2) && parts[variant.isEmpty() ? 1 : 2].length() >= 2 && parts[variant.isEmpty() ? 1 : 2].length() <= 3 ? parts[(variant.isEmpty() ? 1 : 2)]: "";
        return new Locale(language, region, variant);
    }

    public Locale findSupportedLocale(ArrayList<Locale> supportedLocales) {
        // An empty list yields null, the only null result.
        if (supportedLocales.isEmpty())
            return null;
        // Locale.LanguageRange and Locale.lookup exist only from API 26, so older releases use the
        // manual search in the else branch.
        if (Build.VERSION.SDK_INT >= 26) {
            List<Locale.LanguageRange> languagePriorityList = new ArrayList<>();
            LocaleList deviceLocales = context.getResources().getConfiguration().getLocales();
            for (int i = 0; i < deviceLocales.size(); i++) {
                Locale deviceLocale = deviceLocales.get(i);
                String tag = deviceLocale.getLanguage();
                if (!deviceLocale.getScript().isEmpty())
                    tag += "-" + deviceLocale.getScript();
                if (!deviceLocale.getCountry().isEmpty())
                    tag += "-" + deviceLocale.getCountry();
                // Each device locale adds three ranges in falling precision, e.g. zh-Hant-TW adds
                // "zh-Hant-TW", "zh" and "zh-*"; list order makes earlier device locales win over
                // later ones.
                languagePriorityList.add(new Locale.LanguageRange(tag));
                languagePriorityList.add(new Locale.LanguageRange(deviceLocale.getLanguage()));
                languagePriorityList.add(new Locale.LanguageRange(deviceLocale.getLanguage() + "-*"));
            }
            Locale bestMatch = Locale.lookup(languagePriorityList, supportedLocales);
            if (bestMatch != null)
                return bestMatch;
            // When no range matches, the first supported locale is the default.
            return supportedLocales.get(0);
        } else {
            LocaleList deviceLocales = context.getResources().getConfiguration().getLocales();
            for (int i = 0; i < deviceLocales.size(); i++) {
                Locale deviceLocale = deviceLocales.get(i);
                // Three passes run per device locale before the next one is tried: exact equality,
                // then a supported locale whose whole tag is just the device language, then any
                // supported locale with that language.
                for (Locale supportedLocale : supportedLocales)
                    if (deviceLocale.equals(supportedLocale))
                        return supportedLocale;
                // This pass prefers a bare-language entry; e.g. device fr-CH with supported
                // [fr-FR, fr] returns fr here, whereas the next pass alone would return fr-FR.
                for (Locale supportedLocale : supportedLocales)
                    if (deviceLocale.getLanguage().equals(supportedLocale.toLanguageTag()))
                        return supportedLocale;
                for (Locale supportedLocale : supportedLocales)
                    if (deviceLocale.getLanguage().equals(supportedLocale.getLanguage()))
                        return supportedLocale;
            }
            return supportedLocales.get(0);
        }
    }

    /**
     * channel.b must be a MethodChannel, or the cast throws ClassCastException; null is passed as
     * the result callback, so any reply is ignored.
     */
    public void pushLocale(Configuration newConfig) {
        List<Locale> list = new ArrayList<>();
        LocaleList deviceLocales = newConfig.getLocales();
        for (int i = 0; i < deviceLocales.size(); i++)
            list.add(deviceLocales.get(i));
        // Flattened as language, country, script, variant for each locale
        ArrayList<String> data = new ArrayList<>();
        // For example, en-US then fr produce eight strings: en, US, empty, empty, then fr and
        // three empties.
        for (Locale locale : list) {
            data.add(locale.getLanguage());
            data.add(locale.getCountry());
            data.add(locale.getScript());
            data.add(locale.getVariant());
        }
        ((MethodChannel) channel.b).invokeMethod("setLocale", data, null);
    }
}
