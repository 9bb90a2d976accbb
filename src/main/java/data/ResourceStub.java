package data;

/**
 * Marker class in the package of the bundled resources: the files under /data are read through
 * ResourceStub.class.getResource.
 */
public class ResourceStub
{
}
