/*
 * Scans classpath locations or packages for AI annotations and turns what the annotation scanner
 * returns into bean lists. Each public method fills a ConfigurationBuilder with a scan target and
 * pairs each annotation with a processor class, then runs AsScanner.scan and reads list, set or
 * map results keyed by annotation class. Ability scans join activities to abilities and extensions
 * to activities. Tenant scans join extension implementations to their extensions. Domain scans of
 * more than five jars split the jar list into chunks that run on a shared static thread pool and
 * are merged afterwards.
 */
package com.ai.bmg.extension.scanner.api;

import com.ai.bmg.common.extension.annotation.AIAbility;
import com.ai.bmg.common.extension.annotation.AIActivity;
import com.ai.bmg.common.extension.annotation.AIExtension;
import com.ai.bmg.common.extension.annotation.AIExtensionAfterImpl;
import com.ai.bmg.common.extension.annotation.AIExtensionBeforeImpl;
import com.ai.bmg.common.extension.annotation.AIExtensionEnumImpl;
import com.ai.bmg.common.extension.annotation.AIExtensionExceptionImpl;
import com.ai.bmg.common.extension.annotation.AIExtensionReplaceImpl;
import com.ai.bmg.common.extension.annotation.AIExtensionTextImpl;
import com.ai.bmg.common.extension.annotation.AIPackage;
import com.ai.bmg.common.scanner.AsResult;
import com.ai.bmg.common.scanner.AsScanner;
import com.ai.bmg.common.scanner.configuration.builder.ConfigurationBuilder;
import com.ai.bmg.extension.scanner.bean.AbilityBean;
import com.ai.bmg.extension.scanner.bean.ActivityBean;
import com.ai.bmg.extension.scanner.bean.DomainBean;
import com.ai.bmg.extension.scanner.bean.ExtensionBean;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;
import com.ai.bmg.extension.scanner.process.AbilityExtensionProcessor;
import com.ai.bmg.extension.scanner.process.AbilityProcessor;
import com.ai.bmg.extension.scanner.process.ActivityProcessor;
import com.ai.bmg.extension.scanner.process.DomainExtensionProcessor;
import com.ai.bmg.extension.scanner.process.ExtensionAfterImplMapAmProcessor;
import com.ai.bmg.extension.scanner.process.ExtensionBeforeImplMapAmProcessor;
import com.ai.bmg.extension.scanner.process.ExtensionEnumMapAmImplProcessor;
import com.ai.bmg.extension.scanner.process.ExtensionExceptionMapAmProcessor;
import com.ai.bmg.extension.scanner.process.ExtensionReplaceImplMapAmProcessor;
import com.ai.bmg.extension.scanner.process.ExtensionTextImplMapAmProcessor;
import com.ai.bmg.extension.scanner.process.PackageJdkProcessor;
import com.ai.bmg.extension.scanner.process.TenantExtensionProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtensionScannerAPI
{
	private static final Logger log = LoggerFactory.getLogger(ExtensionScannerAPI.class);
	/**
	 * Builds ability beans with their activities and, under each activity, its extensions, all
	 * from one scan of the given jars.
	 */
	public static List<AbilityBean> abilityScanner(String path,List<String> fileNames) throws Exception
	{
		ConfigurationBuilder builder = ConfigurationBuilder.get();
		builder.setScanUrl(path, fileNames);
		builder.addAnnoClass(AIAbility.class, AbilityProcessor.class);
		builder.addAnnoClass(AIActivity.class, ActivityProcessor.class);
		builder.addAnnoClass(AIExtension.class, AbilityExtensionProcessor.class);
		
		AsResult result = AsScanner.scan(builder.build());
		// Activities come back grouped by the class path of their ability, and extensions grouped
		// by activity service code; the loop below joins them through those keys.
		List<AbilityBean> abilityList = result.getListResult(AIAbility.class);
		Map<String,List< ActivityBean>> activityMap = result.getMapResult(AIActivity.class);
		Map<String,List< ExtensionBean>> extensionMap = result.getMapResult(AIExtension.class);
		for (AbilityBean ability : abilityList)
		{
			List<ActivityBean> activityList = activityMap.get(ability.getClassPath());
			ability.setActivityList(activityList);
			// An ability with no matching activities keeps whatever the lookup gave, possibly
			// null, and its extension join is skipped.
			if (CollectionUtils.isEmpty(activityList))
				continue;
			for (ActivityBean activity : activityList)
			{
				// Map.get yields null when no extension carries this service code, so an
				// activity's extension list may be null.
				activity.setExtensionList(extensionMap.get(activity.getServiceCode()));
			}
		}
		return abilityList;
	}
	
	/**
	 * Returns the values collected for AIPackage, copied from a set into a list, so duplicates are
	 * already gone and order follows the set's iteration.
	 */
	public static List<String> packageScanner(String path,List<String> fileNames) throws Exception
	{
	
		ConfigurationBuilder builder =  ConfigurationBuilder.get();
		builder.setScanUrl(path, fileNames);
		builder.addAnnoClass(AIPackage.class, PackageJdkProcessor.class);
		AsResult result = AsScanner.scan(builder.build());
		List<String> resultList = new ArrayList<String>();
		resultList.addAll(result.getSetResult(AIPackage.class));
		return resultList;
	}

	/**
	 * @param path 扫描路径
	 * @param fileNames  扫描的JAR包集合
	 */
	public static List<ExtensionImplBean> tenantScanner(String path,List<String> fileNames) throws Exception
	{
		// Scans the named jar files under a path.
		return tenantScanner(ConfigurationBuilder.get().setScanUrl(path, fileNames));
	}
	
	public static List<ExtensionImplBean> tenantScanner(String packageNames) throws Exception
	{
		
		// Scans by package names instead of jar files; both overloads share the private method
		// that registers the processors.
		return tenantScanner(ConfigurationBuilder.get().setScanPkgs(packageNames));
	}

	/**
	 * Runs one domain scan over every given jar on the calling thread; the result order follows
	 * the map's values.
	 */
	public static List<DomainBean> domainScannerSingle(String path,List<String> fileNames) throws Exception
	{
		ConfigurationBuilder builder = ConfigurationBuilder.get();
		builder.setScanUrl(path, fileNames).addAnnoClass(AIExtension.class, DomainExtensionProcessor.class);
		AsResult result = AsScanner.scan(builder.build());
		Map<String, DomainBean> domainBeanMap = result.getMapResult(AIExtension.class);

		return new ArrayList<DomainBean>(domainBeanMap.values());
	}

	/**
	 * Returns the domain beans of all given jars, on the caller's thread for five jars or fewer
	 * and otherwise split into chunks on the shared pool.
	 */
	public static List<DomainBean> domainScanner(String path,List<String> fileNames) throws Exception
	{
		if (log.isDebugEnabled()) {
			log.debug("领域包扫描：准备进行领域包的扫描...");
			log.debug("领域包扫描：扫描路径为<" + path + ">");
			log.debug("领域包扫描：扫描的jar包有>>" + fileNames);
		}
		int length = fileNames.size();
		List<List<String>> list = new ArrayList<List<String>>();
		List<String> tempList = new ArrayList<String>();
		list.add(tempList);

		//如果jar列表小于等于5条，则单线程运行
		if (fileNames.size() <= 5) {
			if (log.isDebugEnabled()) {
				log.debug("领域包扫描：jar包数量少于5条，准备进行单线程运行!");
			}
			return domainScannerSingle(path, fileNames);
		}

		if (log.isDebugEnabled()) {
		    log.debug("领域包扫描：jar包数量多于5条，准备进行多线程运行!");
        }
		for (int i = 0 ;i < length ; i ++)
		{
			// The first chunk takes indices 0 to 4 and a new chunk starts at 5, 9, 13 and so on,
			// so chunks after the first hold four jars; for 12 jars this gives chunks of 5, 4 and
			// 3, that is three tasks.
			if ( i > 1 && i % 4 == 1) {
				tempList = new ArrayList<String>();
				list.add(tempList);
			}
			tempList.add(fileNames.get(i));
		}
		// The pool is static and shared by every call, so concurrent domain scans compete for its
		// threads.
		ThreadPoolExecutor executor = CommonThreadPoolExecutor.futureThreadPool;
		CompletionService<ScanThread> completionService = new ExecutorCompletionService<ScanThread>(executor);
		List<Future<ScanThread>> results = new ArrayList<Future<ScanThread>>();
		for(int i = 0; i < list.size() ;i ++)
		{
			// Copies into final locals so the anonymous Callable can capture the chunk and its
			// index.
			final List<String> _list = list.get(i);
			final int j = i;
			results.add(completionService.submit(new Callable<ScanThread>() {

				@Override
				public ScanThread call() throws Exception {
					// Renames the pool thread; the name stays on that thread for later tasks it
					// runs.
					Thread.currentThread().setName("FutureThread-"+j);
					ScanThread scanThread = new ScanThread();
					try
					{
						if (log.isDebugEnabled()) {
							log.debug("领域包扫描：["+Thread.currentThread().getName()+"]准备执行具体的扫描方法ScanThread.scanDomain...");
						}
						scanThread.scanDomain(path, _list);
						if (log.isDebugEnabled()) {
							log.debug("领域包扫描：["+Thread.currentThread().getName()+"]ScanThread.scanDomain扫描方法结束，直接返回ScanThread对象!");
						}
						return scanThread;
					}catch (Exception e){
						// Logs and rethrows so the failure reaches the caller through the future
						// and the ExecutionException from get.
						log.error("领域包扫描：多线程扫描领域包出现异常>" + e);
						throw e;
					}
				}
			}));
		}
		List<DomainBean> retList = new ArrayList<DomainBean>();
		// Futures are awaited in submission order, not completion order. get blocks until each
		// chunk finishes and rethrows what its scan threw, wrapped in an ExecutionException.
		for(Future<ScanThread> fut : results)
		{
			// get returns only after scanDomain has set the list, and a null or empty list is
			// skipped by the check below.
			List<DomainBean> _list = fut.get().getList();
			if(CollectionUtils.isNotEmpty(_list)) {
				retList.addAll(_list);
			}
		}
		return retList;
	}
	
	/**
	 * Registers processors for the extension annotation and six implementation annotations, scans
	 * once, and returns the implementations joined to their extensions.
	 */
	private static List<ExtensionImplBean> tenantScanner(ConfigurationBuilder builder) throws Exception
	{
		builder.addAnnoClass(AIExtension.class, TenantExtensionProcessor.class); 
		builder.addAnnoClass(AIExtensionAfterImpl.class, ExtensionAfterImplMapAmProcessor.class);
		builder.addAnnoClass(AIExtensionBeforeImpl.class, ExtensionBeforeImplMapAmProcessor.class);
		builder.addAnnoClass(AIExtensionReplaceImpl.class, ExtensionReplaceImplMapAmProcessor.class);
		builder.addAnnoClass(AIExtensionEnumImpl.class, ExtensionEnumMapAmImplProcessor.class);
		builder.addAnnoClass(AIExtensionTextImpl.class, ExtensionTextImplMapAmProcessor.class);
		builder.addAnnoClass(AIExtensionExceptionImpl.class, ExtensionExceptionMapAmProcessor.class);
		
		AsResult result = AsScanner.scan(builder.build());
		Map<String,ExtensionBean> extensionBeanMap = result.getMapResult(AIExtension.class);
		// The result list is built only from the values under AIExtensionAfterImpl.
		Map<String,ExtensionImplBean> extensionImplBeanMap = result.getMapResult(AIExtensionAfterImpl.class);
		List<ExtensionImplBean> resultList = new ArrayList<ExtensionImplBean>();
		for(ExtensionImplBean extensionImplBean : extensionImplBeanMap.values())
		{
			// Looks up the extension by extension code; an implementation whose code has no
			// extension gets null.
			extensionImplBean.setExtension(extensionBeanMap.get(extensionImplBean.getExtensionCode()));
			resultList.add(extensionImplBean);
		}

		return resultList;
	}

	// 配置一个通用线程池
	static class CommonThreadPoolExecutor {
		// Future完成类的线程池
		public static final ThreadPoolExecutor futureThreadPool;
		static {
			// Two core threads and up to ten in total, with extra threads ended as soon as they go
			// idle since keep-alive is zero.
			int PARTNER_COREPOOLSIZE = 2;
			int PARTNER_MAXINUMPOOLSIZE = 10;
			long PARTNER_KEEPALIVETIME = 0;
			TimeUnit PARTNER_UNIT = TimeUnit.SECONDS;
			// Up to five tasks wait in the queue; more threads beyond the core start only when it
			// is full.
			BlockingQueue<Runnable> PARTNER_WORKQUEUE = new ArrayBlockingQueue<Runnable>(5);
			// With ten threads busy and the queue full, the submitting thread runs the task itself
			// instead of rejecting it.
			ThreadPoolExecutor.CallerRunsPolicy PARTNER_HANDLER = new ThreadPoolExecutor.CallerRunsPolicy();
			futureThreadPool = new ThreadPoolExecutor(PARTNER_COREPOOLSIZE, PARTNER_MAXINUMPOOLSIZE, PARTNER_KEEPALIVETIME, PARTNER_UNIT, PARTNER_WORKQUEUE, PARTNER_HANDLER);
		}
	}

	/**
	 * Holds one chunk's domain scan result so the Callable can return it through its future.
	 */
	static class ScanThread {
		private List<DomainBean> retList;
		void scanDomain(String path,List<String> fileNames) throws Exception
		{
			if (log.isDebugEnabled()) {
				log.debug("领域包扫描：["+Thread.currentThread().getName() + "]开始扫描...");
			}
			ConfigurationBuilder builder = ConfigurationBuilder.get();
			builder.setScanUrl(path, fileNames).addAnnoClass(AIExtension.class, DomainExtensionProcessor.class);
			AsResult result = AsScanner.scan(builder.build());
			Map<String, DomainBean> domainBeanMap = result.getMapResult(AIExtension.class);

			// Stays null until a scan has finished, so getList returns null before then.
			retList =  new ArrayList<DomainBean>(domainBeanMap.values());
			if (log.isDebugEnabled()) {
				log.debug("领域包扫描：["+Thread.currentThread().getName() + "]扫描结束!");
			}
		}
		List<DomainBean> getList()
		{
			return retList;
		}
	}
}
