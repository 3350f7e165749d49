package hu.cydario.services;

/**
 * Remote view of the AppClientBean session bean.
 */
public interface AppClientRemote {
}
