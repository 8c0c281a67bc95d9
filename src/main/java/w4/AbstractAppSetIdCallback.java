package w4;

/**
 * Base of the app-set callbacks: the AppSetIdCallback binder the service answers through;
 * AppSetIdTaskCallback adds the task source it settles.
 */
public abstract class AbstractAppSetIdCallback extends AppSetIdCallback {
}
