// Stand-in for Firebase components (ComponentRegistrar): lists the components a library contributes.
package com.google.firebase.components;

import java.util.List;

/**
 * Contributes components to the container.
 */
public interface ComponentRegistrar {

    List<?> getComponents();
}
