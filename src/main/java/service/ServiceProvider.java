package service;

/** Provides one registered service. */
public interface ServiceProvider {
}
