// Stand-in for the Grails host's annotation naming the plugin a page class belongs to.
package org.codehaus.groovy.grails.plugins.metadata

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

@Retention(RetentionPolicy.RUNTIME)
@interface GrailsPlugin {
    String name()
    String version()
}
