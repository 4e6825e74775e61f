/*
 * Background task that watches the install root and its certificates folder for created, deleted
 * or modified files. It raises the shared bConfigChangeDetected flag for each such event, and
 * ConfigProperty.getInstance reads and clears that flag to reload its settings. The loop ends when
 * the thread is interrupted while waiting or when a watch key can no longer be reset.
 */
package com.ca.apm.microservices.config;

import com.ca.apm.microservices.docker.DockerMonitor;
import com.google.common.base.Throwables;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DirectoryWatcher implements Runnable, IConstants
{
	private static final Module kModule = new Module("DirectoryWatcher");
	/**
	 * Written by the watcher thread and cleared by ConfigProperty on another thread, hence an
	 * atomic flag.
	 */
	public static volatile AtomicBoolean bConfigChangeDetected;
	static IModuleFeedbackChannel logger = DockerMonitor.getLogger();

	String bundlePath = kRootDir;
	String certificatePath = kRootDir+File.separator+"certificates";

	public void run()
	{
		// The watch service is closed however the thread ends.
		try (WatchService watcher = FileSystems.getDefault().newWatchService())
		{

			Path dir = Paths.get(bundlePath);
			dir.register(watcher, StandardWatchEventKinds.ENTRY_CREATE,
					StandardWatchEventKinds.ENTRY_DELETE,
					StandardWatchEventKinds.ENTRY_MODIFY);
			dir = Paths.get(certificatePath);
			dir.register(watcher, StandardWatchEventKinds.ENTRY_CREATE,
					StandardWatchEventKinds.ENTRY_DELETE,
					StandardWatchEventKinds.ENTRY_MODIFY);
			boolean valid;
			do
			{
				WatchKey watchKey;
				try
				{
					// Blocks until either directory reports events; an interrupt ends the task
					// without logging.
					watchKey = watcher.take();
				}
				catch (InterruptedException ex)
				{
					return;
				}

				List<WatchEvent<?>> events = watchKey.pollEvents();
				for (WatchEvent<?> event : events)
				{
					WatchEvent.Kind<?> kind = event.kind();
					@SuppressWarnings("unchecked")
					WatchEvent<Path> ev = (WatchEvent<Path>) event;
					Path fileName = ev.context();

					// The logged path joins kConfigDir with the file name, whichever watched
					// folder raised the event.
					logger.info(kModule, kind.name() + " : " + kConfigDir+File.separator+fileName);

					// OVERFLOW means events were lost; it is logged but does not raise the flag.
					if (kind == StandardWatchEventKinds.OVERFLOW) 
					{
						continue;
					}
					bConfigChangeDetected.set(true);
				}
				// reset re-arms the key; false means the directory is no longer watchable, and
				// that ends the loop.
				valid = watchKey.reset();
			}
			while (valid);

		}
		catch(Exception err){
			logger.error(Throwables.getStackTraceAsString(err));
		}
	}

}
