// Stand-in for Firebase components (registrar processor): reads the component list of each registrar.
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {

    List<?> getComponents(ComponentRegistrar registrar);
}
