package common;

/**
 * Settings of the asset pack service.
 */
public interface ServiceConfig {
}
