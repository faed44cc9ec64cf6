// Stand-in for WorkManager's TaskExecutor/Configuration argument.
package config;

public class WorkRequestConfig {
}
