/**
 * Stand-in for the unserved library EasyPermissions (pub.devrel.easypermissions): marks the no-argument
 * method to run again once every permission of the request with this code is granted (see
 * EasyPermissions.onRequestPermissionsResult).
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
