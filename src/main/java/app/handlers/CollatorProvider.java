/*
 * Supplies Collator instances for a language and country, used by the name comparators in this
 * package. As a Firebase ComponentFactory, it also hands component creation to
 * FirebaseInstallationsRegistrar.
 */
package app.handlers;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.text.Collator;
import java.util.Locale;

/**
 * Creates locale-aware collators for string comparisons; also supplies the
 * Firebase installations component.
 */
public final class CollatorProvider implements ComponentFactory {

    public static final CollatorProvider instance = new CollatorProvider();

    @Override
    public Object create(ComponentContainer container) {
        return FirebaseInstallationsRegistrar.a(container);
    }

    /**
     * Nothing is cached here; each call asks Collator.getInstance again for the locale built from
     * the two codes.
     */
    public static Collator createCollator(String language, String country) {
        return Collator.getInstance(new Locale(language, country));
    }
}
