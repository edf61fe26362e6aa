/*
 * A mutable holder for one package name string, reachable through the public field or the getter
 * and setter.
 */
package dradanor;

public class PackageNameHolder {
    public String pkgName;

    public PackageNameHolder(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
